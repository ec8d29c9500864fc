package com.calnelia.dcpro.view.impl.circle.friend;

import com.calnelia.dcpro.view.impl.show.CommonPictureSelectActivity;

/**
 * The picture panel under the name the certification, profile and crowd screens open: the same
 * bottom panel as {@link CommonPictureSelectActivity}, returning the picture's path in the
 * "filePath" extra with RESULT_OK.
 */
public class CommonAddPicActivity extends CommonPictureSelectActivity {
}
