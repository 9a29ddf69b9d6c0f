/*
 * Serializable type with no data fields, only its version ID.
 */
package com.ixrofen.base.vo.init;

import java.io.Serializable;

/**
 * 问答悬赏
 */
public class QuestionRewardVO implements Serializable {
	private static final long serialVersionUID = 1L;
}
