/*
 * Base view model that holds the Application and the shared MainService, plus a helper that finds
 * a screen's view model class from its generic superclass.
 */
package com.fenvorix.xiuyan.base;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModel;

import com.fenvorix.xiuyan.net.MainService;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class BaseVM extends AndroidViewModel {
    protected Application mApp;
    protected MainService mainService = MainService.INSTANCE;

    public BaseVM(Application application) {
        super(application);
        mApp = application;
    }

    /** The view model class that a screen names as its first type argument. */
    @SuppressWarnings("unchecked")
    static <VM extends ViewModel> Class<VM> viewModelClass(Class<?> screen) {
        Type type = screen.getGenericSuperclass();
        // Climbs through plain superclasses until one carries type arguments. For class A extends
        // B, where B extends BaseActivity<XVM, XB>, the first step is B, the next is
        // BaseActivity<XVM, XB>, and the result is XVM.
        while (!(type instanceof ParameterizedType)) {
            type = ((Class<?>) type).getGenericSuperclass();
        }
        return (Class<VM>) ((ParameterizedType) type).getActualTypeArguments()[0];
    }
}
