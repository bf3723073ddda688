/*
 * Event with public fields that the poster fills before posting; no constructor sets them.
 */
package com.example.link.yuejiajia.event;

/**
 * A tapped comment or reply: the comment it belongs to and whom the new reply answers.
 */
public class CommentEvent {

    public int commentId;
    public int from_id;
    public String from_name;
}
