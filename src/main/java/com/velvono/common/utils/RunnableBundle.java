package com.velvono.common.utils;

import android.os.Bundle;

/**
 * A callback that receives a Bundle.
 */
public interface RunnableBundle {
	void run(Bundle bundle);
}
