package com.evvarel.android;

import java.util.HashMap;
import java.util.Map;

/**
 * Ids of the API's channels and radio stations that the app treats specially.
 */
public class Constants {
    /**
     * The channel that MainActivity.navigateToTv opens.
     */
    public static final Long DefaultTvChannelId = 100L;
    public static final Long ClassicalFmId = 1L;
    public static final Long ZoomerRadioId = 2L;

    /**
     * Station id to the bundled image used in place of the station's remote image.
     */
    public static final Map<Long, Integer> RadioImageResourceOverride = new HashMap<>();

    static {
        RadioImageResourceOverride.put(ClassicalFmId, R.drawable.fm_logo);
        RadioImageResourceOverride.put(ZoomerRadioId, R.drawable.zr_logo);
    }
}
