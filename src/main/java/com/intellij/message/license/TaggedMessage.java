/*
 * Base message carrying an optional tag and a priority. The tag drives delivery filtering. An
 * untagged message goes to any receiver. A tagged message is refused by a receiver whose factory's
 * client id equals the tag.
 */
package com.intellij.message.license;

import com.intellij.logging.Logger;
import com.intellij.logging.LoggerProvider;
import com.intellij.a.d.Message;
import com.intellij.a.d.MessageReceiver;
import com.intellij.message.client.ClientIdMessageFactory;

public abstract class TaggedMessage implements Message {
  /**
   * The logger is fetched once, at class initialization, so replacing LoggerProvider.factory
   * afterwards does not affect this class.
   */
  private static final Logger LOG = LoggerProvider.factory.getLogger("#com.intellij.licensecommon.message.impl.TaggedMessage");

	private static final int DEFAULT_PRIORITY = 3;

	private String tag;
	/**
	 * Stays at the default unless the message is built from TaggedMessageData.
	 */
	private int priority = DEFAULT_PRIORITY;

	protected TaggedMessage() {}

	protected TaggedMessage(final String tag) {
		this.tag = tag;
	}

	protected TaggedMessage(final TaggedMessageData data) {
		this.tag = data.getTag();
		this.priority = data.getPriority();
	}

  public String getTag() {
    return tag;
  }

  @Override
  public boolean isDeliverableTo(final MessageReceiver receiver) {
    if (tag == null) {
      return true;
    }

    // Precondition for tagged messages: the receiver's factory must be a ClientIdMessageFactory,
    // or this cast throws ClassCastException.
    final ClientIdMessageFactory clientFactory = (ClientIdMessageFactory) receiver.getFactory();
    // Example: a message tagged "c1" is refused by a receiver with id "c1". A receiver with id
    // "c2", or with a null id, gets true.
    if (tag.equals(clientFactory.getClientId())) {
      LOG.info("Tagged message cancelled.");
      return false;
    }

    return true;
  }

  @Override
  public String toString() {
    return getClass().getName() + "{" + getTag() + "}";
  }

	public int getPriority() {
		return priority;
	}
}
