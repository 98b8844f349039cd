/*
 * Menu entry with icon, title, id, key and three colour strings, plus a count held as a string and
 * an int applicationMenuNo.
 */
package com.dalvovel.dto;

public class DashboardMenuListData {

    public String applicationMenuIcon;
    public String applicationMenuTitle;
    public String applicationMenuId;
    public String applicationMenuKey;
    public String applicationMenuColor;
    public String applicationMenuBgColor;
    public String applicationMenuTextColor;
    public String applicationMenuCount;
    public int applicationMenuNo;
}
