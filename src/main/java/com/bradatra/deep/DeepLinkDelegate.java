/*
 * Resolves the uri in an activity's launch intent to a registered target, builds an intent for it
 * and starts it. The two loaders are asked in turn. The winning entry yields path parameters,
 * which query parameters then extend, and all of them are put into a copy of the incoming extras.
 * A target is either a page class opened directly or a static method on it that returns the
 * intent. Every outcome, failures included, is sent as a local broadcast and also returned as a
 * DeepLinkResult.
 */
package com.bradatra.deep;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.airbnb.deeplinkdispatch.DeepLink;
import com.airbnb.deeplinkdispatch.DeepLinkEntry;
import com.airbnb.deeplinkdispatch.DeepLinkHandler;
import com.airbnb.deeplinkdispatch.DeepLinkResult;
import com.airbnb.deeplinkdispatch.DeepLinkUri;
import com.airbnb.deeplinkdispatch.Parser;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 深度链接分发：按构造时传入的加载器找到 uri 对应的页面，路径/查询参数作为 extras 传入，结果以本地广播通知。
 */
public final class DeepLinkDelegate {

    private static final String TAG = "DeepLinkDelegate";

    /** 顺序即匹配优先级 */
    private final List<Parser> loaders;

    public DeepLinkDelegate(SampleModuleLoader sampleModuleLoader,
                            LibraryDeepLinkModuleLoader libraryDeepLinkModuleLoader) {
        this.loaders = Arrays.<Parser>asList(sampleModuleLoader, libraryDeepLinkModuleLoader);
    }

    /**
     * 分发 activity 的启动 intent 中的 uri。
     */
    public DeepLinkResult dispatchFrom(Activity activity) {
        if (activity == null) {
            // A null activity throws instead of being reported, because the broadcast needs a
            // context.
            throw new NullPointerException("activity == null");
        }
        Intent sourceIntent = activity.getIntent();
        Uri uri = sourceIntent.getData();
        if (uri == null) {
            return createResultAndNotify(activity, false, null, "No Uri in given activity's intent.");
        }
        String uriString = uri.toString();
        DeepLinkEntry entry = findEntry(uriString);
        if (entry == null) {
            return createResultAndNotify(activity, false, uri,
                    "No registered entity to handle deep link: " + uriString);
        }

        // 路径参数 {x} 与查询参数，同名时查询参数覆盖
        DeepLinkUri deepLinkUri = DeepLinkUri.parse(uriString);
        Map<String, String> parameterMap = entry.getParameters(uriString);
        for (String queryParameter : deepLinkUri.queryParameterNames()) {
            for (String queryParameterValue : deepLinkUri.queryParameterValues(queryParameter)) {
                // Repeated query values overwrite each other, so the last one wins. For example,
                // ?a=1&a=2 leaves a=2 and logs the warning on the second value even when a is not
                // a path parameter.
                if (parameterMap.containsKey(queryParameter)) {
                    Log.w(TAG, "Duplicate parameter name in path and query param: " + queryParameter);
                }
                parameterMap.put(queryParameter, queryParameterValue);
            }
        }
        // The full uri is stored under DeepLink.URI, overwriting any parameter of that name.
        parameterMap.put(DeepLink.URI, uriString);

        // Copying keeps the source intent's extras unchanged; string parameters then replace
        // extras that have the same key.
        Bundle parameters = sourceIntent.getExtras() != null
                ? new Bundle(sourceIntent.getExtras()) : new Bundle();
        for (Map.Entry<String, String> parameterEntry : parameterMap.entrySet()) {
            parameters.putString(parameterEntry.getKey(), parameterEntry.getValue());
        }

        try {
            Class<?> c = entry.getActivityClass();
            Intent newIntent;
            if (entry.getType() == DeepLinkEntry.Type.CLASS) {
                newIntent = new Intent(activity, c);
            } else {
                Method method;
                try {
                    // A method taking only Context is tried first, then one taking Context and
                    // Bundle. Passing the class as receiver works because invoke ignores the
                    // receiver for static methods.
                    method = c.getMethod(entry.getMethod(), Context.class);
                    newIntent = (Intent) method.invoke(c, activity);
                } catch (NoSuchMethodException exception) {
                    try {
                        method = c.getMethod(entry.getMethod(), Context.class, Bundle.class);
                        newIntent = (Intent) method.invoke(c, activity, parameters);
                    } catch (NoSuchMethodException noMethod) {
                        // 没有对应的 launch 方法时，直接打开该页面
                        newIntent = new Intent(activity, c);
                    }
                }
            }
            // The new intent inherits action and data only where the target left them unset.
            if (newIntent.getAction() == null) {
                newIntent.setAction(sourceIntent.getAction());
            }
            if (newIntent.getData() == null) {
                newIntent.setData(sourceIntent.getData());
            }
            // Parameters are added even to method-built intents, so they override extras of the
            // same key that the method set.
            newIntent.putExtras(parameters);
            newIntent.putExtra(DeepLink.IS_DEEP_LINK, true);
            newIntent.putExtra(DeepLink.REFERRER_URI, uri);
            if (activity.getCallingActivity() != null) {
                // When this activity was started for a result, the result is forwarded to the
                // target so the original caller receives it. setFlags replaces any flags already
                // on the intent.
                newIntent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            }
            activity.startActivity(newIntent);
            return createResultAndNotify(activity, true, uri, null);
        } catch (IllegalAccessException exception) {
            // An inaccessible method, or an exception thrown inside it, becomes a failed result
            // that names the method.
            return createResultAndNotify(activity, false, uri,
                    "Could not deep link to method: " + entry.getMethod());
        } catch (InvocationTargetException exception) {
            return createResultAndNotify(activity, false, uri,
                    "Could not deep link to method: " + entry.getMethod());
        }
    }

    /** 按加载器顺序找第一个匹配项 */
    private DeepLinkEntry findEntry(String uriString) {
        for (Parser loader : loaders) {
            DeepLinkEntry entry = loader.parseUri(uriString);
            if (entry != null) {
                return entry;
            }
        }
        return null;
    }

    private static DeepLinkResult createResultAndNotify(Context context, boolean successful,
                                                        Uri uri, String errorMessage) {
        Intent intent = new Intent();
        intent.setAction(DeepLinkHandler.ACTION);
        // A missing uri is broadcast as an empty string but returned as null; an error message is
        // added to the broadcast only on failure.
        intent.putExtra(DeepLinkHandler.EXTRA_URI, uri != null ? uri.toString() : "");
        intent.putExtra(DeepLinkHandler.EXTRA_SUCCESSFUL, successful);
        if (!successful) {
            intent.putExtra(DeepLinkHandler.EXTRA_ERROR_MESSAGE, errorMessage);
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        return new DeepLinkResult(successful, uri != null ? uri.toString() : null, errorMessage);
    }
}
