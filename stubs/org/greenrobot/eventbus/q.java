// Stand-in for EventBus's ThreadMode (shrunk name q).
package org.greenrobot.eventbus;

public enum q { POSTING, MAIN, MAIN_ORDERED, BACKGROUND, ASYNC }
