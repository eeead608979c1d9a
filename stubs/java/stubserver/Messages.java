// Stand-in for the app's backend: member messages and city bulletins.
package stubserver;

import com.bc.hytx.model.Bulletin;
import com.bc.hytx.model.Message;

import java.util.ArrayList;
import java.util.List;

final class Messages {
	static void register(final StubServer s) {
		// message/listMessages/2/{receiverId}/{pageNo}/{pageSize}
		s.route("message/listMessages", r -> {
			List<Message> l = new ArrayList<Message>();
			for (Message m : s.messages) if (m.getReceiverId() == r.arg(1)) l.add(0, m);
			return StubServer.page(l, (int) r.arg(2), (int) r.arg(3));
		});
		// bulletin/listAllBulletins/{cityId}/3/{pageNo}/{pageSize}: the city's bulletins and the system ones (type 1)
		s.route("bulletin/listAllBulletins", r -> {
			List<Bulletin> l = new ArrayList<Bulletin>();
			for (Bulletin b : s.d.bulletins) if (b.getCityId() == r.arg(0) || b.getBulletinType() == 1) l.add(b);
			return StubServer.page(l, (int) r.arg(2), (int) r.arg(3));
		});
	}

	static void send(StubServer s, long receiverId, String title, String content, String linkParams) {
		Message m = new Message();
		m.setMessageId(s.id());
		m.setReceiverId(receiverId);
		m.setMessageTitle(title);
		m.setMessageContent(content);
		m.setLinkParams(linkParams);
		m.setCreatedTimestamp(StubServer.now());
		s.messages.add(m);
	}
}
