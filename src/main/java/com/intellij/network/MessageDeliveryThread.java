/*
 * Background thread that delivers queued messages one at a time, in arrival order. enqueue appends
 * a task and wakes the thread. run takes the oldest task under the lock, then delivers it outside
 * the lock, so callers can keep enqueuing during a slow delivery. shutdown sets the stop flag and
 * wakes the thread.
 */
package com.intellij.network;

import com.intellij.a.d.Message;

import java.util.ArrayList;

public class MessageDeliveryThread extends Thread {

  private volatile boolean stopped = false;

  private final ArrayList<DeliveryTask> queue = new ArrayList<DeliveryTask>();

  private final Object lock = new Object();

  public MessageDeliveryThread() {
    super("MessageDeliveryThread");
  }

  @Override
  public void run() {
    // The stop flag is checked only between deliveries, so once it is seen here, tasks still in
    // the queue stay undelivered.
    while (!stopped) {
      DeliveryTask task;
      synchronized (lock) {
        while (queue.size() == 0) {
          // Checked before waiting, so a shutdown while the queue is empty ends the thread instead
          // of leaving it asleep.
          if (stopped) return;
          try {
            lock.wait();
          } catch (InterruptedException e) {
            e.printStackTrace();
            // Interruption ends the thread, and any later tasks are left in the queue.
            return;
          }
        }
        task = queue.remove(0);
      }
      task.deliver();
    }
  }

  public void enqueue(NetworkTarget target, Message message, Address address) {
    synchronized (lock) {
      queue.add(new DeliveryTask(target, message, address));
      lock.notifyAll();
    }
  }

  public void shutdown() {
    synchronized (lock) {
      stopped = true;
      lock.notifyAll();
    }
  }

  private static class DeliveryTask {
    private final Message message;
    private final Address address;
    private final NetworkTarget target;

    private DeliveryTask(NetworkTarget target, Message message, Address address) {
      this.target = target;
      this.message = message;
      this.address = address;
    }

    private void deliver() {
      try {
        target.deliver(message, address);
      } catch (Throwable t) {
        target.handleFailure(t);
      }
    }
  }

}
