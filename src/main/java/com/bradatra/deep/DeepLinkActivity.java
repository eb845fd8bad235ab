/*
 * Takes the link that started this activity, hands it to a DeepLinkDelegate built from two
 * loaders, then closes without showing its own screen.
 */
package com.bradatra.deep;

import android.app.Activity;
import android.os.Bundle;

public class DeepLinkActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DeepLinkDelegate deepLinkDelegate = new DeepLinkDelegate(
                new SampleModuleLoader(),
                new LibraryDeepLinkModuleLoader()
        );
        //将一个拦截的url转到几个注册的活动中的一个，或者不转去。
        deepLinkDelegate.dispatchFrom(this);

        // Finishing right after dispatch means this activity never stays on the back stack.
        finish();
    }
}
