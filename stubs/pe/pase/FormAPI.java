/*
 * Stand-in for the host program's pe.pase.FormAPI, not the host itself: the API of a running form,
 * which knows the task that the form runs.
 */
package pe.pase;

public class FormAPI {

	private Task m_currentTask;

	public FormAPI(Task currentTask) {
		m_currentTask = currentTask;
	}

	public Task getCurrentTask() {
		return m_currentTask;
	}

}
