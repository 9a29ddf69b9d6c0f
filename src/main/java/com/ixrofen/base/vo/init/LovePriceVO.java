/*
 * Serializable type with no data fields, only its version ID.
 */
package com.ixrofen.base.vo.init;

import java.io.Serializable;

/**
 * 爱心币金额
 */
public class LovePriceVO implements Serializable {
	private static final long serialVersionUID = 1L;
}
