/*
 * Declares HelpLineNumbers storage operations: delete all rows, insert one, and read all.
 */
package com.belvivex.pension.room;

import java.util.List;

public interface HelpLineNumbersDao {
   /* To remove all records*/
    public void deleteHelpLineNumbers();

    public void insertHNumber(HelpLineNumbers helpLineNumbers);

    public List<HelpLineNumbers> getAllHNumbers();
}
