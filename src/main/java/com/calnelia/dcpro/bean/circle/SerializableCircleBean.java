package com.calnelia.dcpro.bean.circle;

import java.io.Serializable;

/**
 * No fields and no serialVersionUID, so the runtime computes the serial version.
 */
public class SerializableCircleBean implements Serializable {
}
