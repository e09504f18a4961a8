/*
 * Shrinks the chat input's plugin panel to one image plugin for every conversation type: it takes
 * the default module's plugin list, empties it and adds one new ImagePlugin.
 */
package lansabex.com.bigteaapp.modules.chat.message;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.plugin.ImagePlugin;
import io.rong.imlib.model.Conversation;

import java.util.List;

public class ChatExtensionModule extends DefaultExtensionModule {
    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        List<IPluginModule> pluginModuleList = super.getPluginModules(conversationType);
        pluginModuleList.clear();
        ImagePlugin imagePlugin = new ImagePlugin();
        pluginModuleList.add(imagePlugin);
        return pluginModuleList;
    }
}
