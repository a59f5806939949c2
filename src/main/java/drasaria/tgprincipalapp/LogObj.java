/*
 * Holds four public string fields, each starting as "0", which callers set and read directly.
 */
package drasaria.tgprincipalapp;

public class LogObj {
    public String Epoch = "0";
    public String classnames = "0";
    public String section = "0";
    public String usrname = "0";
}
