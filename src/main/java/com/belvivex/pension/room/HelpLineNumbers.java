/*
 * Plain row object for the help-line cache: an int key, the number, and five spare String columns,
 * each reached through a getter and setter pair.
 */
package com.belvivex.pension.room;

/**
 * Row of the cached help-line numbers (table HelpLineNumbers). An id of 0 lets the database pick
 * the key on insert; the five variable columns are spare.
 */
public class HelpLineNumbers {

    /**
     * Room reaches private fields only through matching getters and setters, which is why every
     * field has both.
     */
    private int id;
    /**
     * Stored as text, so leading zeros and a leading plus sign are kept as entered.
     */
    private String number;
    private String variable1;
    private String variable2;
    private String variable3;
    private String variable4;
    private String variable5;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getVariable1() {
        return variable1;
    }

    public void setVariable1(String variable1) {
        this.variable1 = variable1;
    }

    public String getVariable2() {
        return variable2;
    }

    public void setVariable2(String variable2) {
        this.variable2 = variable2;
    }

    public String getVariable3() {
        return variable3;
    }

    public void setVariable3(String variable3) {
        this.variable3 = variable3;
    }

    public String getVariable4() {
        return variable4;
    }

    public void setVariable4(String variable4) {
        this.variable4 = variable4;
    }

    public String getVariable5() {
        return variable5;
    }

    public void setVariable5(String variable5) {
        this.variable5 = variable5;
    }
}
