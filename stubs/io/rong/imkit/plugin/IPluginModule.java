// Stand-in for RongCloud IMKit 2.x IPluginModule (not served by any registry): a type only.
package io.rong.imkit.plugin;

public interface IPluginModule {
}
