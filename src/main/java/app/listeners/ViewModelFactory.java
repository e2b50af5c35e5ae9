/*
 * Supplies view models built from the Application passed in at construction.
 */
package app.listeners;

import android.app.Application;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;
import com.velraRel.maltese.AppViewModel;

public final class ViewModelFactory implements ViewModelProvider.Factory {

    public final Application application;

    public ViewModelFactory(Application application) {
        this.application = application;
    }

    @Override
    public final <T extends ViewModel> T create(Class<T> modelClass) {
        // modelClass is ignored and the cast is unchecked, so every requested class gets an
        // AppViewModel.
        return (T) new AppViewModel(this.application);
    }

    @Override
    public final ViewModel create(Class modelClass, CreationExtras extras) {
        // extras are dropped; both overloads give the same result.
        return create(modelClass);
    }
}
