/*
 * Builds on bindings from AppComponent and FragmentModule to inject four fragment types. A caller
 * creates it with an AppComponent instance, then calls the matching inject overload on each
 * fragment to fill its @Inject members.
 */
package com.fenvalix.zhuzhi.material.di.component;

import android.app.Activity;

import com.fenvalix.zhuzhi.material.di.module.FragmentModule;
import com.fenvalix.zhuzhi.material.di.scope.FragmentScope;
import com.fenvalix.zhuzhi.material.ui.fragment.EngineeringFragment;
import com.fenvalix.zhuzhi.material.ui.fragment.InformationFragment;
import com.fenvalix.zhuzhi.material.ui.fragment.MaterialTreeFragment;
import com.fenvalix.zhuzhi.material.ui.fragment.MineFragment;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class,modules = FragmentModule.class)
public interface FragmentComponent {
    /**
     * Lets code holding this component get the Activity bound in its graph.
     */
    Activity getActivity();

    void inject(EngineeringFragment engineeringFragment);

    void inject(MineFragment mineFragment);

    void inject(InformationFragment informationFragment);

    void inject(MaterialTreeFragment materialTreeFragment);
}
