// Stand-in for CBViewHolderCreator (com.bigkoo.convenientbanner): makes the page holder for an inflated page layout.
package com.bigkoo.convenientbanner.holder;

import android.view.View;

public interface CBViewHolderCreator {
    Holder createHolder(View itemView);

    int getLayoutId();
}
