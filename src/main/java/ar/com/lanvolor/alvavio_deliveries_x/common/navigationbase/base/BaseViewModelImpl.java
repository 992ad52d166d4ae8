package ar.com.lanvolor.alvavio_deliveries_x.common.navigationbase.base;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.navigation.NavController;
import androidx.navigation.NavOptions;

import ar.com.lanvolor.alvavio_deliveries_x.common.navigationbase.navigation.RouteDestination;
import ar.com.lanvolor.alvavio_deliveries_x.common.navigationbase.navigation.RouteSection;
import ar.com.lanvolor.alvavio_deliveries_x.common.navigationbase.other.SingleEvent;
import kotlin.jvm.functions.Function1;

/**
 * Base of the screens' ViewModels: keeps the state in {@link #getViewState()} (starting from
 * {@link #getInitialState()}), the repository in {@link #getDr()} (starting from
 * {@link #getDataRepositoryOrigin()}) and hands navigation to the fragment as single events.
 */
public abstract class BaseViewModelImpl<VS extends BaseViewState, DR extends DataRepository> extends ViewModel
        implements BaseViewModel<VS, DR> {

    private final MutableLiveData<VS> viewState = new MutableLiveData<>();

    private final MutableLiveData<DR> dr = new MutableLiveData<>();

    private final MutableLiveData<SingleEvent<Function1<NavController, Object>>> navigationEvent = new MutableLiveData<>();

    @Override
    public VS getState() {
        VS value = viewState.getValue();
        return value != null ? value : getInitialState();
    }

    @Override
    public void setState(VS state) {
        viewState.setValue(state);
    }

    @Override
    public VS getStateAsync() {
        return getState();
    }

    /**
     * For callers off the main thread: the value reaches the observers on the main thread.
     */
    @Override
    public void setStateAsync(VS state) {
        viewState.postValue(state);
    }

    @Override
    public DR getDataRepository() {
        DR value = dr.getValue();
        return value != null ? value : getDataRepositoryOrigin();
    }

    @Override
    public void setDataRepository(DR dataRepository) {
        dr.setValue(dataRepository);
    }

    @Override
    public MutableLiveData<DR> getDr() {
        return dr;
    }

    @Override
    public MutableLiveData<VS> getViewState() {
        return viewState;
    }

    @Override
    public MutableLiveData<SingleEvent<Function1<NavController, Object>>> getNavigationEvent() {
        return navigationEvent;
    }

    @Override
    public void navigateTo(RouteDestination route, Bundle args, boolean clearStack) {
        navigationEvent.setValue(new SingleEvent<>(navController -> {
            if (route instanceof RouteDestination.Back) {
                return navController.popBackStack();
            }
            NavOptions options = null;
            if (clearStack && navController.getCurrentDestination() != null) {
                options = new NavOptions.Builder()
                        .setPopUpTo(navController.getGraph().getId(), true)
                        .build();
            }
            navController.navigate(route.getDestination(), args, options);
            return null;
        }));
    }

    @Override
    public void navigateTo(RouteSection route, Bundle args) {
        navigationEvent.setValue(new SingleEvent<>(navController -> {
            navController.navigate(route.getGraph(), args);
            return null;
        }));
    }

    @Override
    public void onBackPressed() {
    }
}
