/*
 * Serializable type with no data fields, only its version ID.
 */
package com.ixrofen.base.vo.question;

import java.io.Serializable;

/**
 * 回复的追问
 */
public class SolutionReplyVO implements Serializable {
	private static final long serialVersionUID = 1L;
}
