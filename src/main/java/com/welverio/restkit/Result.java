package com.welverio.restkit;

/**
 * @param code HTTP status, or -1 when no response came
 * @param body response body, or the error's text
 */
public record Result(int code, String body) {
}
