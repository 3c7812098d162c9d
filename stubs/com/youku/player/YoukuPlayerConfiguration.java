// Stand-in for the Youku player SDK's application class: no player service here; see YoukuPlayerBaseConfiguration.
package com.youku.player;

public class YoukuPlayerConfiguration extends YoukuPlayerBaseConfiguration {
}
