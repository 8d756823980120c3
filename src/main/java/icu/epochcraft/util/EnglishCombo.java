/*
 * Holds a combo counter starting at zero; incrementCombo adds one but never lets it pass 30, and
 * resetCombo returns it to zero.
 */
package icu.epochcraft.util;

public class EnglishCombo {
    private int comboCount = 0;// 最多30，最少-10

    public int getCombo(){
        return comboCount;
    }
    public void incrementCombo(){
        comboCount++;
        if(comboCount >= 30){comboCount = 30;}
        else if(comboCount <= -10){comboCount = -10;}
    }
    public void resetCombo(){
        comboCount = 0;
    }
}
