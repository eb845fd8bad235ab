/* Stand-in for the RongCloud IMKit/IMLib 2.x SDK (not served here): only the members this app calls. */
package io.rong.imkit;

/** A module that adds features to the chat input bar. */
public interface IExtensionModule {
}
