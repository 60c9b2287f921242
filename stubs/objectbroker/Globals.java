/*
 * Stand-in for the host program's objectbroker.Globals, not the host itself: it holds the one
 * client API of the stand-in host, made on first use.
 */
package objectbroker;

import pe.pase.ClientAPI;

public class Globals {

	private static ClientAPI m_clientAPI = null;

	public static synchronized ClientAPI getClientAPI() {
		if (m_clientAPI == null)
			m_clientAPI = new ClientAPI();
		return m_clientAPI;
	}

}
