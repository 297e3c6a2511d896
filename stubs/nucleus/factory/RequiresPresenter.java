// Stand-in for Nucleus (info.android15.nucleus, not served by any registry here): only the members
// this app calls.
package nucleus.factory;

import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import nucleus.presenter.Presenter;

/** Names the presenter class that a view's default factory instantiates. */
@Inherited
@Retention(RetentionPolicy.RUNTIME)
public @interface RequiresPresenter {
    Class<? extends Presenter> value();
}
