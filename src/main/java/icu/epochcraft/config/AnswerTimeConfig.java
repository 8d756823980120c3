/*
 * Defines the AutoConfig settings object stored under the name answer_time, whose nested groups
 * appear as collapsible sections in the generated settings screen. Top-level fields hold timings,
 * chances, counts and multipliers. SwitchFunction holds per-feature on/off flags, QuestionSetting
 * holds per-subject flags, and MathematicalSetting holds per-operation operand widths expressed
 * through DigitCount. BoundedDiscrete annotations set the allowed range of an integer, and fields
 * without them carry no range. The answer screen reads answerQuestionTime as seconds.
 */
package icu.epochcraft.config;

import me.shedaniel.autoconfig.ConfigData;
import me.shedaniel.autoconfig.annotation.Config;
import me.shedaniel.autoconfig.annotation.ConfigEntry;

@Config(name = "answer_time")
@Config.Gui.Background("minecraft:textures/block/end_stone.png")
public class AnswerTimeConfig implements ConfigData {
    public boolean enable = true;
    @ConfigEntry.Gui.CollapsibleObject
    @ConfigEntry.Gui.Tooltip
    public SwitchFunction switchFunction = new SwitchFunction();
    public boolean doDragonCharging = false;

    /**
     * Seconds to answer; the answer screen multiplies this by 20 for its tick countdown, so 1 to
     * 50 seconds becomes 20 to 1000 ticks.
     */
    @ConfigEntry.BoundedDiscrete(min = 1, max = 50)
    public int answerQuestionTime = 10;

    @ConfigEntry.BoundedDiscrete(min = 1, max = 100)
    @ConfigEntry.Gui.Tooltip
    public int blockQuestionChance = 20;

    @ConfigEntry.BoundedDiscrete(min = 1, max = 20)
    @ConfigEntry.Gui.Tooltip
    public int mobAnswerHits = 3;

    /**
     * These float multipliers and the integers damage, maxCombo and canHurtCombo have no bounds
     * annotation, so no range is declared for them.
     */
    public float mobBonusMultiple = 2.0f;
    public float baseMultiple = 2.0f;

    /**
     * This field and rightRegenTime allow 0, while the bounded fields above start at 1.
     */
    @ConfigEntry.BoundedDiscrete(min = 0, max = 20)
    public int wrongSpawnZombieCount = 3;

    @ConfigEntry.BoundedDiscrete(min = 0, max = 60)
    public int rightRegenTime = 10;

    public String poemFile = "default.json";
    public String fileName = "default.json";
    public int damage = 10;
    public int maxCombo = 30;
    public int canHurtCombo = 5;

    @ConfigEntry.Gui.CollapsibleObject(startExpanded = true)
    public QuestionSetting questionSetting = new QuestionSetting();

    @ConfigEntry.Gui.CollapsibleObject(startExpanded = true)
    public MathematicalSetting mathematicalSetting = new MathematicalSetting();

    public static class SwitchFunction {
        public boolean mob = true;
        public boolean endCrystal = true;
        public boolean dragonBall = true;
        public boolean dragon = true;
        public boolean chest = true;
        public boolean blockBreak = true;
        public boolean blockPlace = true;
        public boolean blockUse = true;
    }

    public static class QuestionSetting {
        public boolean math = true;
        public boolean english = true;
        public boolean chinese = true;
        public boolean physics = true;
        public boolean chemistry = true;
        public boolean biology = true;
        public boolean geography = true;
        public boolean politics = true;
        public boolean history = true;
        public boolean life = true;
        public boolean riddle = true;
    }

    /**
     * Operand widths: getMin and getMax return the smallest and largest numbers with one, two or
     * three digits, for example 10 and 99 for Hundred.
     */
    public enum DigitCount{
        Ten, Hundred, Thousand;

        public int getMax(){
            // A switch expression over an enum must cover every constant, so adding a constant
            // without a case here fails to compile.
            return switch (this){
                case Ten -> 9;
                case Hundred -> 99;
                case Thousand -> 999;
            };
        }
        public int getMin(){
            return switch (this){
                case Ten -> 1;
                case Hundred -> 10;
                case Thousand -> 100;
            };
        }

        @Override
        public String toString(){
            // Returns Chinese display labels instead of the constant names, so code that needs the
            // identifier must use name().
            return switch (this){
                case Ten -> "个位";
                case Hundred -> "十位";
                case Thousand -> "百位";
            };
        }
    }

    public static class MathematicalSetting {
        @ConfigEntry.Gui.CollapsibleObject
        public Addition addition = new Addition();
        @ConfigEntry.Gui.CollapsibleObject
        public Subtraction subtraction = new Subtraction();
        @ConfigEntry.Gui.CollapsibleObject
        public Multiplication multiplication = new Multiplication();
        @ConfigEntry.Gui.CollapsibleObject
        public Division division = new Division();

        public static class Addition {
            public boolean enable = true;
            @ConfigEntry.Gui.EnumHandler
            public DigitCount count = DigitCount.Hundred;
            public boolean overTheLimit = false;
        }
        public static class Subtraction {
            public boolean enable = true;
            public DigitCount count = DigitCount.Hundred;
            public boolean overTheLimit = false;
        }
        /**
         * Besides count, multiplication sets a separate width for each operand, and both default
         * to one digit.
         */
        public static class Multiplication {
            public boolean enable = true;
            public DigitCount count = DigitCount.Hundred;
            public DigitCount num1 = DigitCount.Ten;
            public DigitCount num2 = DigitCount.Ten;
            public boolean overTheLimit = false;
        }
        /**
         * Division has no count field; num1 defaults to two digits and num2 to one.
         */
        public static class Division {
            public boolean enable = true;
            public DigitCount num1 = DigitCount.Hundred;
            public DigitCount num2 = DigitCount.Ten;
            public boolean overTheLimit = false;
        }
    }
}
