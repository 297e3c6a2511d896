// Plain stand-in for the QQ (Tencent Open) SDK, which is not rebuilt here (no registry serves it):
// only the members this app calls. IUiListener under the short name some callers use:
// a(Object) completes, a(d) fails, a() cancels.
package com.tencent.tauth;

public interface b_2 {

    void a(Object response);

    void a(d error);

    void a();
}
