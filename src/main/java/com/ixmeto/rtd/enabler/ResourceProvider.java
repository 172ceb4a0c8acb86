/*
 * Serves one fixed alias, chain and key for TLS client authentication: each client choice returns
 * that alias, and lookups under any other alias give null.
 */
package com.ixmeto.rtd.enabler;

import java.net.Socket;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509KeyManager;

/**
 * Key manager holding the one client certificate (from the KeyChain alias) that the enabler
 * presents to the retail server.
 */
final class ResourceProvider implements X509KeyManager {

	private final String alias;
	private final X509Certificate[] certificateChain;
	private final PrivateKey privateKey;

	ResourceProvider(String alias, X509Certificate[] certificateChain, PrivateKey privateKey) {
		this.alias = alias;
		this.certificateChain = certificateChain;
		this.privateKey = privateKey;
	}

	/**
	 * Key types and issuers are ignored; the alias is offered whatever the server asks for.
	 */
	@Override
	public String chooseClientAlias(String[] keyType, Principal[] issuers, Socket socket) {
		return alias;
	}

	@Override
	public String chooseServerAlias(String keyType, Principal[] issuers, Socket socket) {
		// Server-side lookups give null, as this only authenticates the client.
		return null;
	}

	@Override
	public X509Certificate[] getCertificateChain(String alias) {
		// A copy of the array is returned, so a caller cannot reorder or replace the stored chain.
		return this.alias.equals(alias) ? certificateChain.clone() : null;
	}

	@Override
	public String[] getClientAliases(String keyType, Principal[] issuers) {
		return new String[] { alias };
	}

	@Override
	public String[] getServerAliases(String keyType, Principal[] issuers) {
		return null;
	}

	@Override
	public PrivateKey getPrivateKey(String alias) {
		return this.alias.equals(alias) ? privateKey : null;
	}
}
