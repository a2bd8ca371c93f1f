package com.ralvilor.ecargo.assistant;

/**
 * One message in the assistant chat. Role is "user", "model" (Markdown reply) or "system" (error).
 */
public class AiMessageModel {
    private final String role;
    private final String message;

    public AiMessageModel(String role, String message) {
        this.role = role;
        this.message = message;
    }

    public String getRole() { return role; }
    public String getMessage() { return message; }
}
