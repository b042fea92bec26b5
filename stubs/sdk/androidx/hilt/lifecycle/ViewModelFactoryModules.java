// Stand-in for androidx.hilt:hilt-lifecycle-viewmodel 1.0.0-alpha's module holder
// androidx.hilt.lifecycle.ViewModelFactoryModules (that version is not served). The committed
// HMApplication_HiltComponents installs both nested modules; Hilt 2.40.5 itself provides the view
// model factories, so they bind nothing.
package androidx.hilt.lifecycle;

import dagger.Module;
import dagger.hilt.migration.DisableInstallInCheck;

public final class ViewModelFactoryModules {
    private ViewModelFactoryModules() {
    }

    @Module
    @DisableInstallInCheck
    public abstract static class ActivityModule {
        private ActivityModule() {
        }
    }

    @Module
    @DisableInstallInCheck
    public abstract static class FragmentModule {
        private FragmentModule() {
        }
    }
}
