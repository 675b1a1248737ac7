/*
 * View model for the main screen; it adds nothing to BaseVM's application-bound construction.
 */
package com.fenvorix.xiuyan.main;

import android.app.Application;

import com.fenvorix.xiuyan.base.BaseVM;

public class MainVM extends BaseVM {
    public MainVM(Application application) {
        super(application);
    }
}
