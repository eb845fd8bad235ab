/* Stand-in for the RongCloud IMKit/IMLib 2.x SDK (not served here): only the members this app calls. */
package io.rong.imkit;

/** The input bar's built-in features (emoji, plugins); registered by RongIM.init. */
public class DefaultExtensionModule implements IExtensionModule {
}
