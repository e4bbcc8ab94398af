package com.welverio.restkit;

/** A RestClient. */
public class RestClient {
	/** Operations, each sent as the HTTP method of its name. */
	public enum Operation { GET, POST, PUT, DELETE }
}
