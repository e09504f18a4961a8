// Stand-in for RongCloud IMKit 2.x ImagePlugin (not served by any registry): a type only.
package io.rong.imkit.plugin;

public class ImagePlugin implements IPluginModule {
}
