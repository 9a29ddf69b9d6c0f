/*
 * Serializable type with no data fields, only its version ID.
 */
package com.ixrofen.base.vo.base;

import java.io.Serializable;

/**
 * 律师信息
 */
public class LawyerVO implements Serializable {
	private static final long serialVersionUID = 1L;
}
