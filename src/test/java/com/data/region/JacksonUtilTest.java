/*
 * Reads a message JSON that has an extra field, writes it back, and checks that the title and id
 * survive the round trip.
 */
package com.data.region;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ixrofen.base.vo.message.MessageVO;
import com.ixrofen.legalaid.AppTestBase;

import org.junit.Test;

/** JacksonUtil reads JSON (skipping unknown fields) and writes it back. */
public class JacksonUtilTest extends AppTestBase {

	@Test
	public void readsAndWritesJson() {
		MessageVO message = JacksonUtil.toObject("{\"title\":\"已受理\",\"legal_aid_id\":7,\"unknown\":true}", MessageVO.class);
		MessageVO again = JacksonUtil.toObject(JacksonUtil.toJson(message), MessageVO.class);
		assertEquals("已受理", again.getTitle());
		assertEquals(7, again.getLegal_aid_id());
		// Cut-off JSON gives null instead of throwing.
		assertNull(JacksonUtil.toObject("{\"title\":", MessageVO.class));
	}
}
