/*
 * Immutable holder of a reader's network settings (IP, MAC, subnet, gateway, port), fixed by the
 * constructor and exposed only through getters.
 */
package com.norrilin;

public class ReaderIpInfo {
	private String ip;
	private String mac;
	public String IP() {
		return ip;
	}

	public String Mac() {
		return mac;
	}


	public String Subnet() {
		return subnet;
	}

	public String GateWay() {
		return gateway;
	}

	public int Port() {
		return port;
	}

	private String subnet;
	private String gateway;
	private int port;

	public ReaderIpInfo(String ip, String mac, String subnet, String gateway,
			int port) {
		this.ip = ip;
		this.mac = mac;
		this.gateway = gateway;
		this.port = port;
		this.subnet = subnet;
	}

}
