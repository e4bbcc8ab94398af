package com.welverio.restkit;

/** A RestClient. */
public class RestClient {
	/** HTTP methods. */
	public enum Operation { GET, POST, PUT, DELETE }
}
