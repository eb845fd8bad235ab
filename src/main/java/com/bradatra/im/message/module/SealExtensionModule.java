package com.bradatra.im.message.module;

import io.rong.imkit.DefaultExtensionModule;

/**
 * The app's input bar module, registered in place of the library's default one; it keeps the
 * default features.
 */
public class SealExtensionModule extends DefaultExtensionModule {
}
