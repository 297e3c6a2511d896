// Stand-in for Nucleus (info.android15.nucleus, not served by any registry here): only the members
// this app calls.
package nucleus.factory;

import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** RequiresPresenter under its short name, with the presenter class in a. */
@Inherited
@Retention(RetentionPolicy.RUNTIME)
public @interface c {
    Class<? extends nucleus.a.a_2> a();
}
