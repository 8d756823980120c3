/*
 * Holds a mutable answer counter that starts at zero and can be set or reset.
 */
package icu.epochcraft.util;

public class EnglishAnswer {
    private int answerCount = 0;

    public int getAnswer(){
        return answerCount;
    }
    public void setAnswer(int x){
        answerCount = x;
    }
    public void resetAnswer(){
        answerCount = 0;
    }
}
