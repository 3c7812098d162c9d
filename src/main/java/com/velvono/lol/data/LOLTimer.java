/*
 * Keeps a TextView and fields for the start and refresh times of a timer display.
 */
package com.velvono.lol.data;

import android.widget.TextView;

public class LOLTimer
{
    public TextView textView;

    public int startTime;

    public int refreshTime;

    public LOLTimer(TextView tv, int StartTime, int refreshTime)
    {
        super();
        this.textView = tv;
    }

    public void restart()
    {
    }
}
