/*
 * Holds twenty-seven public long fields and no methods, so callers read and write each value
 * directly and nothing checks or links them.
 */
package app.values;

public class ValueHolder {
    /**
     * Each field starts at zero until assigned, and since none is final or volatile, writes made
     * on another thread need outside synchronization to be seen.
     */
    public long firstValue;
    public long secondValue;
    public long thirdValue;
    public long fourthValue;
    public long fifthValue;
    public long sixthValue;
    public long seventhValue;
    public long eighthValue;
    public long ninthValue;
    public long tenthValue;
    public long eleventhValue;
    public long twelfthValue;
    public long thirteenthValue;
    public long fourteenthValue;
    public long fifteenthValue;
    public long sixteenthValue;
    public long seventeenthValue;
    public long eighteenthValue;
    public long nineteenthValue;
    public long twentiethValue;
    public long twentyFirstValue;
    public long twentySecondValue;
    public long twentyThirdValue;
    public long twentyFourthValue;
    public long twentyFifthValue;
    public long twentySixthValue;
    public long twentySeventhValue;


}
