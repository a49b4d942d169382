// Stand-in for the zws.qx framework, which can't be had: a queue kept in memory whose one worker
// hands each item to the queue's operation, highest priority first, and prints its result.
package zws.qx.queue;

import java.util.PriorityQueue;

import zws.qx.QxContext;
import zws.qx.QxOp;
import zws.qx.xml.QxXML;

public class QxQueuePersistent {

	private static class Item {
		final int priority;
		final long arrival;
		final QxContext ctx;
		final QxXML data;

		Item(int priority, long arrival, QxContext ctx, QxXML data)
		{
			this.priority = priority;
			this.arrival = arrival;
			this.ctx = ctx;
			this.data = data;
		}
	}

	private final QxOp handler;
	private final PriorityQueue<Item> items = new PriorityQueue<Item>((a, b) ->
			a.priority != b.priority ? Integer.compare(b.priority, a.priority) : Long.compare(a.arrival, b.arrival));
	private long arrivals = 0;

	public QxQueuePersistent(QxOp handler)
	{
		this.handler = handler;
		new Thread(this::work).start();
	}

	public synchronized void add(int priority, QxContext ctx, QxXML data)
	{
		items.add(new Item(priority, arrivals++, ctx, data));
		notifyAll();
	}

	private synchronized Item take() throws InterruptedException
	{
		while (items.isEmpty())
		{
			wait();
		}
		return items.poll();
	}

	private void work()
	{
		try
		{
			while (true)
			{
				Item item = take();
				System.out.println(handler.executeQx(item.ctx, item.data));
			}
		}
		catch (InterruptedException e)
		{
			// The worker ends when it is interrupted.
		}
	}
}
