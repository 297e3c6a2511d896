// Plain stand-in for the QQ (Tencent Open) SDK, which is not rebuilt here (no registry serves it):
// only the members this app calls. UiError under the short name some callers use: a is the code,
// b the message, c the detail.
package com.tencent.tauth;

public class d {

    public int a;
    public String b;
    public String c;

    public d(int a, String b, String c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
