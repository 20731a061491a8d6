/*
 * Absolute database folder; its trailing slash lets callers append the file name directly.
 */
package com.drarerio.database;

public class DatabasePaths {
    public static String databasePath ="/data/data/com.drarerio.callblockerfree/databases/";
                                                     
}
