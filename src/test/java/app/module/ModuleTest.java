/*
 * Drives Module through its lifecycle hooks and listener events, both in the calling thread and in
 * a background thread, and through ModulePackage, which reads a package description from XML and
 * turns it into a Swing menu. Recorder logs each hook it reaches, listen collects the type of each
 * event a module fires, and a ModuleFilter decides what a menu click does with the module it
 * receives.
 */
package app.module;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import org.junit.jupiter.api.Test;

import app.navigation.GraphView;

class ModuleTest {

	/** Records its hooks; fails in its main run when asked to. */
	public static class Recorder extends Module {
		final List<String> calls = new ArrayList<>();
		/**
		 * When set, runBody throws after logging "run", so "finish" is never logged.
		 */
		boolean fail;

		public Recorder() {
			super("Recorder", "test", "records its hooks");
		}

		protected void onInit() {
			calls.add("init");
		}

		protected void runBody() {
			calls.add("run");
			if (fail) throw new IllegalStateException("failed");
		}

		protected void onFinish() {
			calls.add("finish");
		}
	}

	/**
	 * A second concrete class, so the package description can name two different module classes.
	 */
	public static class Other extends Recorder {
	}

	private static List<Short> listen(Module module) {
		List<Short> types = new ArrayList<>();
		module.addListener(event -> types.add(event.getType()));
		return types;
	}

	@Test
	void hooksRunInOrderWithEventsInForegroundAndBackground() throws Exception {
		Recorder module = new Recorder();
		List<Short> types = listen(module);
		module.start(new GraphView());
		assertEquals(List.of("init", "run", "finish"), module.calls);
		assertEquals(List.of((short) 0, (short) 1, (short) 2, (short) 4), types);

		Thread[] runner = new Thread[1];
		// Overriding createThread hands the test the thread the module starts, so it can join that
		// thread before checking the hooks and events.
		Recorder threaded = new Recorder() {
			protected Thread createThread(Runnable runnable) {
				return runner[0] = super.createThread(runnable);
			}
		};
		List<Short> backgroundTypes = listen(threaded);
		threaded.startInBackground(new GraphView());
		runner[0].join();
		assertEquals(Thread.MIN_PRIORITY, runner[0].getPriority());
		assertEquals(List.of("init", "run", "finish"), threaded.calls);
		assertEquals(List.of((short) 0, (short) 1, (short) 2, (short) 4), backgroundTypes);
	}

	@Test
	void failureGivesOneErrorEvent() {
		Recorder module = new Recorder();
		module.fail = true;
		List<Short> types = listen(module);
		module.start(new GraphView());
		// With a listener attached, the failure arrives as an ERROR event in place of the later
		// event types, and start returns normally; without a listener, start rethrows the
		// exception.
		assertEquals(List.of((short) 0, (short) 1, ModuleEvent.ERROR), types);

		Recorder unheard = new Recorder();
		unheard.fail = true;
		assertThrows(IllegalStateException.class, () -> unheard.start(new GraphView()));
	}

	@Test
	void menuFromPackageHasSubMenuAndItemsThatRunTheirModule() {
		String file = "<PACKAGE name=\"Tools\">"
				+ "<PACKAGE name=\"More\"><MODULE name=\"Other\" class=\"app.module.ModuleTest$Other\"/></PACKAGE>"
				+ "<MODULE name=\"Record\" class=\"app.module.ModuleTest$Recorder\"/>"
				+ "<MODULE name=\"Unstable\" class=\"app.module.ModuleTest$Recorder\" stable=\"false\"/>"
				+ "<MODULE name=\"Missing\" class=\"app.module.NoSuchModule\"/>"
				+ "<MODULE name=\"Second\" class=\"app.module.ModuleTest$Other\"></MODULE>"
				+ "</PACKAGE>";
		ModulePackage pkg = new ModulePackage(new ByteArrayInputStream(file.getBytes()));
		List<Module> run = new ArrayList<>();
		ModuleFilter filter = module -> {
			module.start(new GraphView());
			run.add(module);
		};
		JMenu menu = pkg.createMenu(filter);
		assertEquals("Tools", menu.getText());
		// Only three entries: Unstable (stable="false") and Missing (its class does not exist) get
		// no item, and the nested package becomes a sub-menu.
		assertEquals(3, menu.getItemCount());
		JMenu sub = (JMenu) menu.getItem(0);
		assertEquals("More", sub.getText());
		assertEquals("Other", sub.getItem(0).getText());
		JMenuItem record = menu.getItem(1);
		assertEquals("Record", record.getText());
		assertEquals("Second", menu.getItem(2).getText());

		record.doClick();
		record.doClick();
		assertEquals(2, run.size());
		// Both clicks hand the filter the same module instance, so its hooks are logged twice in
		// one list.
		assertSame(run.get(0), run.get(1));
		assertEquals(List.of("init", "run", "finish", "init", "run", "finish"), ((Recorder) run.get(0)).calls);

		// A second menu built from the same package has the same three items.
		JMenu again = pkg.createMenu(filter);
		assertEquals(3, again.getItemCount());
		assertEquals("Second", again.getItem(2).getText());
	}
}
